/*
 * Stand-in for the game's native library libcocos2dcpp.so, which is not part of this project.
 * It implements the one native method that AppActivity declares and logs the value it receives
 * through android.util.Log, so a run shows what native code was told.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_ralsavio_snake6_AppActivity_nativeOnAdRewardDismissed(JNIEnv *env, jclass cls, jint delay) {
    char message[64];
    snprintf(message, sizeof message, "nativeOnAdRewardDismissed %d", (int) delay);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, message));
}
