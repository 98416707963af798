package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.OperationClickListener;

/**
 * One name, two roles: the view holder of the language list layout (t = list, u = divider,
 * v = root) and the item listener of the DIY screen's "Select Photo" dialog (t = item texts,
 * u = the DIY activity, v = the dialog).
 */
public final class Hx implements OperationClickListener {
    public final Object t;
    public final Object u;
    public final Object v;

    public Hx(RelativeLayout root, RecyclerView list, View divider) {
        this.t = list;
        this.u = divider;
        this.v = root;
    }

    public Hx(String[] items, Activity activity, Dialog dialog) {
        this.t = items;
        this.u = activity;
        this.v = dialog;
    }

    /**
     * Take Photo asks the camera for a bitmap (request 99), Choose From Library the gallery for a
     * Uri (request 98); the activity's onActivityResult handles both. Cancel only closes.
     */
    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = (Activity) this.u;
        if (position == 0) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 99);
        } else if (position == 1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 98);
        }
        ((Dialog) this.v).dismiss();
    }
}
