/*
 * Serializable record holding a path, a type code, a start/end range, an index and a full path.
 */
package com.telnonia.aishuye.handsealview.boldpen;

import java.io.Serializable;

public class WordSandPictures implements Serializable{
    /**
     * The paths default to empty strings and type to -1, so toString prints no null unless these
     * are reassigned.
     */
    public String path = "";
    public int type = -1;
    public int start;
    public int end;
    public int faceIndex;
    public String allPath = "";
    @Override
    public String toString() {
        return "WordSandPictures{" +
                "allPath='" + allPath + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", path='" + path + '\'' +
                ", type=" + type +
                ", faceIndex=" + faceIndex +
                '}';
    }
}
