#!/usr/bin/env bash
# Does for the Maven build what the Android Gradle plugin would: explodes the AAR dependencies onto
# the class paths (main AARs into target/classes, test-only AARs into target/test-classes), compiles
# the app's and the libraries' resources with Debian's aapt into target/resources.ap_ (the table that
# Robolectric loads) and the libraries' R classes, and builds the tuner stand-in from stubs/tuner.
# Run by Maven in generate-sources, from the project root, after the AARs were copied to target/aar.
set -euo pipefail
T=target
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/native

# 1. AARs: classes (and libs/*.jar) onto the class paths, res and manifest package kept aside.
if [ ! -f $T/aar/.done ] || [ pom.xml -nt $T/aar/.done ]; then
  rm -rf $T/aar/x $T/aar/res
  mkdir -p $T/aar/x $T/aar/res
  for aar in $T/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aar/x/$name
    dest=$T/test-classes
    if [ -f "$T/aar/main/$name.aar" ]; then dest=$T/classes; fi
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
    done
    if [ "$dest" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 10 reads neither aapt2's <id name=".."/> nor the API 31 attribute android:lStar.
      cp -r "$d/res" "$T/aar/res/$name"
      find "$T/aar/res/$name" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android:dialogCornerRadius"/>#g' \
        -e 's# android:lStar="[^"]*"##g' {} +
    fi
  done
  touch $T/aar/.done
fi

# 2. Resources: one aapt run over the app's res and every AAR's res.
if [ ! -f $T/resources.ap_ ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $T/aar/.done -newer $T/resources.ap_ | head -1)" ]; then
  pkgs=$(for m in $T/aar/x/*/AndroidManifest.xml; do
           sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1
         done | sort -u | paste -sd: -)
  libres=()
  for r in $T/aar/res/*; do libres+=(-S "$r"); done
  rm -rf $T/gen-r
  mkdir -p $T/gen-r
  # dataExtractionRules (API 31) is unknown to the API 29 framework that aapt links against.
  mkdir -p $T/aapt
  sed 's# android:dataExtractionRules="[^"]*"##' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
  aapt package -f -m --auto-add-overlay --non-constant-id \
    -M $T/aapt/AndroidManifest.xml -S src/main/res "${libres[@]}" \
    -I $FRAMEWORK -J $T/gen-r --extra-packages "$pkgs" -F $T/resources.ap_
  # The app keeps its hand-written R.java with its own ids (res/values/public.xml pins them).
  rm -f $T/gen-r/com/calteto/rebelde/R.java
  # androidx.core reads ColorStateListItem_android_lStar on API 31+; it stands on the swapped attr.
  find $T/gen-r -name R.java -exec sed -i -E \
    's/^(\s*)public static int ColorStateListItem_android_dialogCornerRadius=([0-9]+);/&\n\1public static int ColorStateListItem_android_lStar=\2;/' {} +
  "$JH/bin/javac" -nowarn -encoding UTF-8 -d $T/classes $(find $T/gen-r -name R.java)
fi

# 3. The tuner stand-in (JNI), loaded through java.library.path.
gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" \
  -o $T/native/libsintonizador_v4l2.so stubs/tuner/sintonizador_v4l2.c
