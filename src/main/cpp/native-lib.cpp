// JNI side of cydavo.robovoice.com.audiothread.SoundTouch over the SoundTouch library
// (float samples, converted from and to the Java side's 16-bit shorts).
#include <jni.h>
#include <SoundTouch.h>
#include <mutex>
#include <vector>

using soundtouch::SoundTouch;

// The Java class has no field to hold a pointer, so each object's instance is found by identity
// through a weak reference (a weak one lets the object be collected and finalized).
struct Entry {
    jweak owner;
    SoundTouch *touch;
};

static std::vector<Entry> entries;
static std::mutex entriesLock;

static SoundTouch *find(JNIEnv *env, jobject thiz, bool create) {
    std::lock_guard<std::mutex> guard(entriesLock);
    for (const Entry &entry : entries) {
        if (env->IsSameObject(entry.owner, thiz)) {
            return entry.touch;
        }
    }
    if (!create) {
        return nullptr;
    }
    Entry entry = {env->NewWeakGlobalRef(thiz), new SoundTouch()};
    entries.push_back(entry);
    return entry.touch;
}

extern "C" JNIEXPORT void JNICALL
Java_cydavo_robovoice_com_audiothread_SoundTouch_initSoundTouchFromJNI(JNIEnv *env, jobject thiz,
                                                                       jint sampleRate, jint channels) {
    SoundTouch *touch = find(env, thiz, true);
    touch->clear();
    touch->setSampleRate(sampleRate);
    touch->setChannels(channels);
}

extern "C" JNIEXPORT void JNICALL
Java_cydavo_robovoice_com_audiothread_SoundTouch_setPitchSemiTonesFromJNI(JNIEnv *env, jobject thiz,
                                                                          jfloat pitch) {
    find(env, thiz, true)->setPitchSemiTones((double) pitch);
}

extern "C" JNIEXPORT void JNICALL
Java_cydavo_robovoice_com_audiothread_SoundTouch_setRateChangeFromJNI(JNIEnv *env, jobject thiz,
                                                                      jfloat rate) {
    find(env, thiz, true)->setRateChange(rate);
}

extern "C" JNIEXPORT void JNICALL
Java_cydavo_robovoice_com_audiothread_SoundTouch_setTempoChangeTouchFromJNI(JNIEnv *env, jobject thiz,
                                                                            jfloat tempo) {
    find(env, thiz, true)->setTempoChange(tempo);
}

extern "C" JNIEXPORT jshortArray JNICALL
Java_cydavo_robovoice_com_audiothread_SoundTouch_receiveSamplesFromJNI(JNIEnv *env, jobject thiz,
                                                                       jshortArray buffer, jint length,
                                                                       jint reverse) {
    // reverse: its only caller passes 1 and nothing reads another value, so it is ignored.
    SoundTouch *touch = find(env, thiz, false);
    if (touch == nullptr) {
        return nullptr;
    }
    int channels = touch->numChannels();
    std::vector<float> in((size_t) length * channels);
    jshort *samples = env->GetShortArrayElements(buffer, nullptr);
    for (size_t i = 0; i < in.size(); i++) {
        in[i] = samples[i] / 32768.0f;
    }
    env->ReleaseShortArrayElements(buffer, samples, JNI_ABORT);

    touch->putSamples(in.data(), length);
    touch->flush();

    std::vector<short> out;
    std::vector<float> chunk(4096 * channels);
    unsigned int frames;
    while ((frames = touch->receiveSamples(chunk.data(), 4096)) > 0) {
        for (size_t i = 0; i < frames * channels; i++) {
            float value = chunk[i] * 32768.0f;
            out.push_back((short) (value > 32767.0f ? 32767.0f : (value < -32768.0f ? -32768.0f : value)));
        }
    }
    jshortArray result = env->NewShortArray((jsize) out.size());
    env->SetShortArrayRegion(result, 0, (jsize) out.size(), out.data());
    return result;
}

extern "C" JNIEXPORT void JNICALL
Java_cydavo_robovoice_com_audiothread_SoundTouch_deallocTouchFromJNI(JNIEnv *env, jobject thiz) {
    std::lock_guard<std::mutex> guard(entriesLock);
    for (auto it = entries.begin(); it != entries.end(); ++it) {
        if (env->IsSameObject(it->owner, thiz)) {
            delete it->touch;
            env->DeleteWeakGlobalRef(it->owner);
            entries.erase(it);
            return;
        }
    }
}
