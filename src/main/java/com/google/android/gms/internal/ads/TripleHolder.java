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
 * A three-slot holder with two roles: the view holder of the language list layout (first = list,
 * second = divider, third = root) and the item listener of the DIY screen's "Select Photo" dialog
 * (first = item texts, second = the DIY activity, third = the dialog).
 */
public final class TripleHolder implements OperationClickListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public TripleHolder(RelativeLayout root, RecyclerView list, View divider) {
        this.first = list;
        this.second = divider;
        this.third = root;
    }

    public TripleHolder(String[] items, Activity activity, Dialog dialog) {
        this.first = items;
        this.second = activity;
        this.third = dialog;
    }

    /**
     * Take Photo asks the camera for a bitmap (request 99), Choose From Library the gallery for a
     * Uri (request 98); the activity's onActivityResult handles both. Cancel only closes.
     */
    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = (Activity) this.second;
        if (position == 0) {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 99);
        } else if (position == 1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 98);
        }
        ((Dialog) this.third).dismiss();
    }
}
