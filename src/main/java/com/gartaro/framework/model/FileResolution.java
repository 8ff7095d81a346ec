/*
 * Names three image sizes, from full down to thumbnail, each with a fixed int code returned by
 * getValue.
 */
package com.gartaro.framework.model;

public enum  FileResolution {
    FULL(0), MEDIUM(1), THUMBNAIL(2);

    private final int value;

    private FileResolution(int val){
        this.value =val;
    }

    public int getValue(){
        return value;
    }
}
