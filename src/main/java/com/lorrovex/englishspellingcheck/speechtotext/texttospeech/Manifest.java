/*
 * Holds only an empty nested permission class with no members.
 */
package com.lorrovex.englishspellingcheck.speechtotext.texttospeech;

public final class Manifest {
  public static final class permission {
  }
}
