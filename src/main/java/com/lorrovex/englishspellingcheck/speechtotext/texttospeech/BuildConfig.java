package com.lorrovex.englishspellingcheck.speechtotext.texttospeech;

public final class BuildConfig {
}
