package com.welravia.dialerhidephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welravia.dialerhidephoto.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the item_premium_features.xml layout file.
 * It provides convenient access to the views defined in the item_premium_features.xml layout file.
 */
public final class ItemPremiumFeaturesBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The AppCompatImageView representing the feature main image.
     */
    @NonNull
    public final AppCompatImageView imageFeature;

    /**
     * The AppCompatImageView representing the background image for the feature.
     */
    @NonNull
    public final AppCompatImageView imageFeatureBackground;

    /**
     * The MaterialTextView representing the name of the feature.
     */
    @NonNull
    public final MaterialTextView textFeatureName;

    /**
     * Private constructor to initialize the ItemPremiumFeaturesBinding instance.
     * @param rootView The root ConstraintLayout view of the layout.
     * @param imageFeature The AppCompatImageView representing the feature main image.
     * @param imageFeatureBackground The AppCompatImageView representing the background image for the feature.
     * @param textFeatureName The MaterialTextView representing the name of the feature.
     */
    private ItemPremiumFeaturesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageFeature,
            @NonNull AppCompatImageView imageFeatureBackground,
            @NonNull MaterialTextView textFeatureName
    ) {
        // Plain assignment of references that bind has already checked for null.
        this.rootView = rootView;
        this.imageFeature = imageFeature;
        this.imageFeatureBackground = imageFeatureBackground;
        this.textFeatureName = textFeatureName;
    }

    /**
     * Returns the root ConstraintLayout that bind received.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Public static method to inflate the item_premium_features.xml layout file.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return An ItemPremiumFeaturesBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPremiumFeaturesBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // No parent is given, so the root's layout params stay unresolved until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Public static method to inflate the item_premium_features.xml layout file.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent ViewGroup to attach the inflated layout file to.
     * @param attachToParent Whether the inflated layout file should be attached to the parent ViewGroup.
     * @return An ItemPremiumFeaturesBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPremiumFeaturesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attach is always false here so that bind receives this layout's root; the optional
        // attach happens next.
        View root = inflater.inflate(R.layout.item_premium_features, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Public static method to bind the inflated layout file to an ItemPremiumFeaturesBinding instance.
     * @param rootView The root view of the layout.
     * @return An ItemPremiumFeaturesBinding instance representing the inflated layout file.
     */
    @NonNull
    public static ItemPremiumFeaturesBinding bind(
            @NonNull View rootView
    ) {
        // Last ID looked up; after a failed lookup it identifies the missing view.
        int id;
        // The three children are looked up in order, and the first null skips construction and
        // falls through to the throw.
        missingId: {
            id = R.id.image_feature;
            AppCompatImageView imageFeature = ViewBindings.findChildViewById(rootView, id);
            if (imageFeature == null) {
                break missingId;
            }
            id = R.id.image_feature_background;
            AppCompatImageView imageFeatureBackground = ViewBindings.findChildViewById(rootView, id);
            if (imageFeatureBackground == null) {
                break missingId;
            }
            id = R.id.text_feature_name;
            MaterialTextView textFeatureName = ViewBindings.findChildViewById(rootView, id);
            if (textFeatureName == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
            return new ItemPremiumFeaturesBinding(
                    (ConstraintLayout) rootView,
                    imageFeature,
                    imageFeatureBackground,
                    textFeatureName
            );
        }
        // Converts the numeric ID to its resource name so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
