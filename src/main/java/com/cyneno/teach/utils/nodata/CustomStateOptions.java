/*
 * Collects display options for a custom state view: an image resource, a message, a button label
 * with its click listener, and a loading flag. Each setter returns the same instance so calls can
 * be chained, and the getters read the values back.
 */
package com.cyneno.teach.utils.nodata;

import android.support.annotation.DrawableRes;
import android.view.View;

import java.io.Serializable;

public class CustomStateOptions implements Serializable {
    @DrawableRes
    private int imageRes;
    private String message;
    private String buttonText;
    private View.OnClickListener buttonClickListener;
    private boolean isLoading;

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Only ever sets the flag to true. Nothing here clears it, so a new instance is needed to
     * leave the loading state.
     */
    public CustomStateOptions loading(){
        isLoading=true;
        return this;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public View.OnClickListener getClickListener() {
        return buttonClickListener;
    }

    public int getImageRes(){
        return imageRes;
    }

    public CustomStateOptions image(@DrawableRes int imageRes){
        this.imageRes = imageRes;
        return this;
    }

    public CustomStateOptions message(String message){
        this.message = message;
        return this;
    }

    public String getMessage(){
        return this.message;
    }

    public CustomStateOptions buttonClickListener(View.OnClickListener onClickListener){
        this.buttonClickListener = onClickListener;
        return this;
    }

    public CustomStateOptions buttonText(String buttonText){
        this.buttonText = buttonText;
        return this;
    }
}
