/*
 * Pairs a key text with a value text plus a chosen flag; both text getters turn a null field into
 * an empty string, so callers can use the result without a null check, while the flag starts false
 * until setChoosed changes it.
 */
package com.telnonia.aishuye.bean;

public class KeyValueScreenBean {

    private boolean isChoosed;
    private String keyName;
    private String valueName;

    public String getKeyName() {
        if (keyName == null) {
            return "";
        }
        return keyName;
    }

    public String getValueName() {
        if (valueName == null) {
            return "";
        }
        return valueName;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
