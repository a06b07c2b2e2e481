package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.welravia.dialerhidephoto.file_picker.views.SmoothCheckBox;
import com.welravia.dialerhidephoto.file_picker.views.SquareRelativeLayout;

/**
 * A view binding class for the item_photo_layout.xml layout file.
 * It provides convenient access to the views defined in the item_photo_layout.xml layout file.
 */
public final class ItemPhotoLayoutBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final SquareRelativeLayout rootView;

    /**
     * The SmoothCheckBox representing the checkbox.
     */
    @NonNull
    public final SmoothCheckBox checkbox;

    /**
     * The AppCompatImageView representing the image photo.
     */
    @NonNull
    public final AppCompatImageView imagePhoto;

    /**
     * The View representing the transparent background.
     */
    @NonNull
    public final View transparentBg;

    /**
     * The AppCompatImageView representing the video icon.
     */
    @NonNull
    public final AppCompatImageView videoIcon;

    /**
     * Private constructor to initialize the ItemPhotoLayoutBinding instance.
     * @param rootView The root SquareRelativeLayout view of the layout.
     * @param checkbox The SmoothCheckBox representing the checkbox.
     * @param imagePhoto The AppCompatImageView representing the image photo.
     * @param transparentBg The View representing the transparent background.
     * @param videoIcon The AppCompatImageView representing the video icon.
     */
    private ItemPhotoLayoutBinding(
            @NonNull SquareRelativeLayout rootView,
            @NonNull SmoothCheckBox checkbox,
            @NonNull AppCompatImageView imagePhoto,
            @NonNull View transparentBg,
            @NonNull AppCompatImageView videoIcon
    ) {
        // Stores references only; bind has already confirmed all four children exist, so none of
        // these fields is null.
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.imagePhoto = imagePhoto;
        this.transparentBg = transparentBg;
        this.videoIcon = videoIcon;
    }

    /**
     * The root type is SquareRelativeLayout, so callers get that type without casting it
     * themselves.
     */
    @NonNull
    @Override
    public SquareRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Public static method to inflate the item_photo_layout.xml layout file.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return An ItemPhotoLayoutBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPhotoLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Inflates with no parent, so layout params are not resolved against a container until the
        // view is added.
        return inflate(inflater, null, false);
    }

    /**
     * Public static method to inflate the item_photo_layout.xml layout file.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent ViewGroup to attach the inflated layout file to.
     * @param attachToParent Whether the inflated layout file should be attached to the parent ViewGroup.
     * @return An ItemPhotoLayoutBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPhotoLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attach set to false so the returned view is this layout's root; adding to
        // the parent happens separately below.
        View root = inflater.inflate(R.layout.item_photo_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Public static method to bind the inflated layout file to an ItemPhotoLayoutBinding instance.
     * @param rootView The root view of the layout.
     * @return An ItemPhotoLayoutBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPhotoLayoutBinding bind(
            @NonNull View rootView
    ) {
        // Tracks which ID is being looked up, so a failed lookup can report exactly that view.
        int id;
        // Order of lookups is checkbox, image, background, video icon; the first missing one ends
        // the block and reaches the throw.
        missingId: {
            id = R.id.checkbox;
            SmoothCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.image_photo;
            AppCompatImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) {
                break missingId;
            }
            id = R.id.transparent_bg;
            // Looked up as a plain View, so any view type with this ID is accepted.
            View transparentBg = ViewBindings.findChildViewById(rootView, id);
            if (transparentBg == null) {
                break missingId;
            }
            id = R.id.video_icon;
            AppCompatImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException if the layout root is not a
            // SquareRelativeLayout.
            return new ItemPhotoLayoutBinding(
                    (SquareRelativeLayout) rootView,
                    checkbox,
                    imagePhoto,
                    transparentBg,
                    videoIcon
            );
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
