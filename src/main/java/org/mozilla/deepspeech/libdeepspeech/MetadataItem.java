/*
 * Wraps a native metadata record reached through a raw pointer. Every getter and setter passes
 * that pointer and this object to implJNI, so the character, timestep and start-time values live
 * on the native side, not in Java fields.
 */
package org.mozilla.deepspeech.libdeepspeech;

public class MetadataItem {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected MetadataItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MetadataItem obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If this object owns the native memory, delete clears the flag and throws, leaving the pointer
   * set. Otherwise it only zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void setCharacter(String value) {
    implJNI.MetadataItem_character_set(swigCPtr, this, value);
  }

  public String getCharacter() {
    return implJNI.MetadataItem_character_get(swigCPtr, this);
  }

  public void setTimestep(int value) {
    implJNI.MetadataItem_timestep_set(swigCPtr, this, value);
  }

  public int getTimestep() {
    return implJNI.MetadataItem_timestep_get(swigCPtr, this);
  }

  public void setStart_time(float value) {
    implJNI.MetadataItem_start_time_set(swigCPtr, this, value);
  }

  public float getStart_time() {
    return implJNI.MetadataItem_start_time_get(swigCPtr, this);
  }

}
