/*
 * Shows a list of items in a RecyclerView and puts one native ad row at position 3 when the
 * network check passes and there are more than three items. The constructor starts the ad load.
 * AdLoadedCallback stores the ad and its view on this adapter, NativeAdListener sets adLoaded, and
 * binding reads those shared fields. getItemCount, getItemViewType and onBindViewHolder must agree
 * on where the extra row sits. Rows appear only once items has been assigned.
 */
package app.ads.nativead;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.peltemex.protractor.compass.bubblelevel.R;

import app.ads.InterstitialActivity;
import app.bindings.CardBinding;
import app.bindings.ItemCardBinding;
import app.model.ItemModel;
import app.ui.callback.IndexCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NativeAdAdapter extends RecyclerView.Adapter<NativeAdAdapter.NativeAdHolder> {

    public final Context context;
    /**
     * Handed to every item binding, together with the item's list index.
     */
    public IndexCallback clickListener;
    /**
     * Null until assigned from outside; the row count and every bound item come from this list.
     */
    public List<ItemModel> items;

    /**
     * Written by NativeAdListener: true after a successful load, false after a failure.
     */
    public boolean adLoaded;
    /**
     * This field and adView are both written by AdLoadedCallback when the ad arrives.
     */
    public NativeAd nativeAd;
    public NativeAdView adView;
    // Checked once, when the adapter is made, so the row count and the ad row stay in step.
    public final boolean networkAvailable;

    public NativeAdAdapter(IndexCallback clickListener, Context context) {
        super();
        // A null argument throws NullPointerException here, before any ad work starts.
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(context, "context");
        this.clickListener = clickListener;
        this.context = context;
        this.networkAvailable = InterstitialActivity.isNetworkAvailable(context);
        if (!adLoaded) {
            final Bundle extras = new Bundle();
            extras.putBoolean("native_banner", true);
            String adUnitId = context.getResources().getString(R.string.native_id);

            // The ad unit id comes from the native_id string resource. Both listeners are given
            // this adapter so they can write the ad state back onto it.
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
            AdLoadedCallback listener = new AdLoadedCallback(this);
            builder.forNativeAd(listener);

            NativeAdListener adListener = new NativeAdListener(this);
            builder.withAdListener(adListener);
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader adLoader = builder.build();
            // The extras bundle, with native_banner set to true, is attached only for the Facebook
            // mediation adapter class.
            AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter.class, extras).build();

            // On a load failure adLoaded stays false, so the ad row stays an empty container.
            adLoader.loadAd(request);
        }
    }

    @Override
    public void onBindViewHolder(NativeAdHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null list binds a null item, but getItemCount() reports zero rows in that case, so this branch is
        // not reached.
        // Rows after the ad row show the item one index back, so no item is hidden behind the ad.
        int index = networkAvailable && position > 3 ? position - 1 : position;
        ItemModel item = items == null ? null : items.get(index);
        if (holder instanceof NativeAdHolder.ModeHolder) {
            NativeAdHolder.ModeHolder modeHolder = (NativeAdHolder.ModeHolder) holder;
            IndexCallback onItemClickListener = clickListener;
            Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
            ItemCardBinding binding = modeHolder.binding;
            binding.setItem(item);
            // The click position given to the binding is the item index, not the adapter position.
            // After the ad row, position 5 reports index 4.
            binding.setPosition(index);
            binding.setClickListener(onItemClickListener);
            binding.executePendingBindings();
        } else if (holder instanceof NativeAdHolder.AdViewHolder) {
            NativeAdHolder.AdViewHolder adViewHolder = (NativeAdHolder.AdViewHolder) holder;
            NativeAdView nativeAdView = adView;
            // Both fields must be set, and they come from two different listeners. If either is
            // missing, the container stays as inflated. removeAllViews runs first so that a
            // recycled holder never holds more than one ad view.
            if (adLoaded && nativeAdView != null) {
                CardBinding binding = adViewHolder.binding;
                binding.container.removeAllViews();
                binding.container.addView(nativeAdView);
            }
        }
    }

    @Override
    public NativeAdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NativeAdHolder holder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            // View types are layout resource ids, matching getItemViewType(). Any unknown type falls back to the
            // item layout.
            case R.layout.item_layout_native_banner:
                // The ad card is built without data binding. The layout's root must be a
                // MaterialCardView holding a RelativeLayout with id ad_container, otherwise the
                // cast below fails or the check throws.
                View view = LayoutInflater.from(context).inflate(R.layout.item_layout_native_banner_container, parent, false);
                RelativeLayout adContainer = view.findViewById(R.id.ad_container);
                if (adContainer == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.ad_container)));
                }
                CardBinding adBinding = new CardBinding((MaterialCardView) view, adContainer);

                Intrinsics.checkNotNullExpressionValue(adBinding, "inflate(LayoutInflater.from(\n                    context), parent, false)");
                holder = new NativeAdHolder.AdViewHolder(adBinding);
                break;
            case R.layout.item_layout_modes:
                ItemCardBinding modesBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_layout_modes, parent, false);
                Intrinsics.checkNotNullExpressionValue(modesBinding, "inflate(LayoutInflater.from(\n                    context), parent, false)");
                holder = new NativeAdHolder.ModeHolder(modesBinding);
                break;
            default:
                ItemCardBinding defaultBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_layout_modes, parent, false);
                Intrinsics.checkNotNullExpressionValue(defaultBinding, "inflate(LayoutInflater.from(\n                context), parent, false)");
                holder = new NativeAdHolder.ModeHolder(defaultBinding);
                break;

        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows. With four or more items the ad row is one more.
        if (items == null) return 0;
        // Example: 5 items with the network up gives 6 rows. 3 items gives 3 rows, so position 3
        // never exists and no ad row is shown.
        return items.size() > 3 && networkAvailable ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The native ad banner takes the fourth row when the check passes
        if (networkAvailable && position == 3) {
            // getItemCount() adds this row.
            return R.layout.item_layout_native_banner;
        }
        return R.layout.item_layout_modes;
    }
    /**
     * The base holder uses the binding's root as its item view. onBindViewHolder tells the two
     * subclasses apart with instanceof.
     */
    public static class NativeAdHolder extends RecyclerView.ViewHolder {
        public NativeAdHolder(ViewBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
        }

        public static final class ModeHolder extends NativeAdHolder {
            public final ItemCardBinding binding;

            public ModeHolder(ItemCardBinding bindingModesView) {
                super(bindingModesView);
                Intrinsics.checkNotNullParameter(bindingModesView, "bindingModesView");
                this.binding = bindingModesView;
            }
        }
        public static final class AdViewHolder extends NativeAdHolder {
            public final CardBinding binding;

            public AdViewHolder(CardBinding bindingAdView) {
                super(bindingAdView);
                Intrinsics.checkNotNullParameter(bindingAdView, "bindingAdView");
                this.binding = bindingAdView;
            }
        }
    }
}
