/*
 * Stand-in for the phone's FM/AM tuner device driver (the V4L2 radio device behind
 * libsintonizador_v4l2.so), for runs on a machine without a tuner. Implements the five
 * external funs of com.calteto.rebelde.RadioNative (a Kotlin object, so they are instance
 * methods on its INSTANCE and take a jobject).
 * A frequency tunes only while the device is open and when it is listed in the Java system
 * property "rebelde.tuner.stations" (comma-separated integers, read on each call).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static int device_open = 0;
static jint tuned = 0; /* 0 = no station tuned */

static int station_listed(JNIEnv *env, jint frequency) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "rebelde.tuner.stations");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    int found = 0;
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        char *list = strdup(chars);
        for (char *item = strtok(list, ","); item != NULL && !found; item = strtok(NULL, ","))
            found = atol(item) == frequency;
        free(list);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    return found;
}

JNIEXPORT jboolean JNICALL Java_com_calteto_rebelde_RadioNative_openDevice(JNIEnv *env, jobject thiz) {
    device_open = 1;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_calteto_rebelde_RadioNative_tuneFrequency(JNIEnv *env, jobject thiz, jint frequencyHz) {
    if (!device_open || !station_listed(env, frequencyHz)) return JNI_FALSE;
    tuned = frequencyHz;
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_calteto_rebelde_RadioNative_getSignalStrength(JNIEnv *env, jobject thiz) {
    /* A fixed strength per station, 40..99. */
    return tuned != 0 ? 40 + (jint) ((unsigned) tuned / 100 % 60) : 0;
}

JNIEXPORT void JNICALL Java_com_calteto_rebelde_RadioNative_closeDevice(JNIEnv *env, jobject thiz) {
    device_open = 0;
    tuned = 0;
}

JNIEXPORT jboolean JNICALL Java_com_calteto_rebelde_RadioNative_enableAudio(JNIEnv *env, jobject thiz) {
    return tuned != 0 ? JNI_TRUE : JNI_FALSE;
}
