#!/usr/bin/env bash
# Starts the app: the stand-in server from stubs/ on a free local port, then RadioApplication and
# MainActivity in Robolectric (tools' AppStart runner) with the settings pointing at the stand-in.
# A PNG of each screen lands in target/screens/.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target
java stubs/StubServer.java 0 stubs/www > target/stub-server.log 2>&1 &
stub=$!
trap 'kill $stub 2>/dev/null || true' EXIT
for _ in $(seq 1 150); do grep -q '^stub server on' target/stub-server.log && break; sleep 0.2; done
base="http://127.0.0.1:$(sed -n 's/^stub server on //p' target/stub-server.log)"
echo "stand-in server at $base"
mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DextraArgLine="\
 -Drebelde.news.url=$base/feed.xml -Drebelde.programs.url=$base/programacion.html\
 -Drebelde.podcasts.url=$base/podcasts.xml -Drebelde.api.url=$base/api/\
 -Drebelde.stream.am.url=$base/audio/live.wav -Drebelde.stream.fm.url=$base/audio/live.wav\
 -Drebelde.tuner.stations=91700000,670000"
ls -l target/screens
