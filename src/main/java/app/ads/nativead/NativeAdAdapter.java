package app.ads.nativead;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.peltemex.protractor.compass.bubblelevel.R;

import d.t.m;

import app.ads.InterstitialActivity;
import app.bindings.CardBinding;
import app.bindings.ItemCardBinding;
import app.model.ItemModel;
import app.ui.callback.IndexCallback;

import e.b.b.a.a.e_2;
import e.b.b.a.e.a.aq;
import e.b.b.a.e.a.ar;
import e.b.b.a.e.a.au;
import e.b.b.a.e.a.bu;
import e.b.b.a.e.a.cr;
import e.b.b.a.e.a.mx;
import e.b.b.a.e.a.nt;
import e.b.b.a.e.a.ot;
import e.b.b.a.e.a.q50;
import e.b.b.a.e.a.rp;
import e.b.b.a.e.a.tr;
import e.b.b.a.e.a.uq;
import e.b.b.a.e.a.x80;

import f.h.b.d_2;

import java.util.List;
import java.util.Objects;

/**
 * Recycler adapter that shows item rows plus one native ad row, and starts the ad request when it
 * is constructed.
 */
public final class NativeAdAdapter extends RecyclerView.e_2<NativeAdAdapter.NativeAdHolder> {

    public final Context context;
    public IndexCallback clickListener;
    public List<ItemModel> items;

    public boolean adLoaded;
    public e.b.b.a.a.b0.c_2 nativeAd;
    public NativeAdView adView;

    public NativeAdAdapter(IndexCallback clickListener, Context context) {
        super();
        d_2.d(clickListener, "clickListener");
        d_2.d(context, "context");
        this.clickListener = clickListener;
        this.context = context;
        // adLoaded is always false during construction, so every new adapter issues its own ad
        // request.
        if (!adLoaded) {
            // The static flag is set just before it is read, so "native_banner" is always true in
            // these extras.
            e.b.a.d.h.a.a = true;
            final Bundle extras = new Bundle();
            extras.putBoolean("native_banner", e.b.a.d.h.a.a);
            String placementid = context.getResources().getString(R.string.native_id);

            m.e(context, "context cannot be null");
            ar adServiceHolder = cr.a.c;
            q50 adapterCreator = new q50();

            Objects.requireNonNull(adServiceHolder);

            tr builder = (tr) new uq(adServiceHolder, context, placementid, adapterCreator).d(context, false);
                AdLoadedCallback listener = new AdLoadedCallback(this);
                try {
                    // If the listener cannot be attached, the failure is only logged and building
                    // continues without it.
                    builder.T3(new x80(listener));
                } catch (RemoteException e2) {
                    e.b.b.a.b.k.d_2.N2("Failed to add google native ad listener", e2);
                }

            NativeAdListener AdListener = new NativeAdListener(this);
            try {
                builder.Y0(new rp(AdListener));
            } catch (RemoteException e2) {
                e.b.b.a.b.k.d_2.N2("Failed to set AdListener.", e2);
            }
            try {
                builder.Z0(new mx(4, false, -1, false, 1, null, false,  0));
            } catch (RemoteException e2) {
                e.b.b.a.b.k.d_2.N2("Failed to specify native ad options", e2);
            }
            e_2 adLoader;
            try {
                    // If building fails, a fallback loader is still assigned, so the load call
                    // below always has a loader to call.
                    adLoader = new e_2(context, builder.b(), aq.a);
            } catch (RemoteException e2) {
                e.b.b.a.b.k.d_2.C2("Failed to build AdLoader.", e2);
                adLoader = new e_2(context, new au(new bu()),
                        aq.a);
            }
            nt AdRequest = new nt();
            AdRequest.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
            // The extras are keyed by the FacebookAdapter class name, so only that mediation
            // adapter receives them.
            AdRequest.b.putBundle(FacebookAdapter.class.getName(), extras);
            if (FacebookAdapter.class.equals(AdMobAdapter.class) && extras.getBoolean("_emulatorLiveAds")) {
                AdRequest.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
            }

            try {
                // A load failure is only logged. adLoaded stays false, so the ad row stays an
                // empty container.
                adLoader.c.Z(adLoader.a.a(adLoader.b, new ot(AdRequest)));
            } catch (RemoteException e2) {
                e.b.b.a.b.k.d_2.C2("Failed to load ad.", e2);
            }
        }
    }

    @Override
    public void d(NativeAdHolder holder, int position) {
        d_2.d(holder, "holder");
        // A null list binds a null item, but a() reports zero rows in that case, so this branch is
        // not reached.
        ItemModel item = items == null ? null : items.get(position);
        if (holder instanceof NativeAdHolder.ModeHolder) {
            NativeAdHolder.ModeHolder modeHolder = (NativeAdHolder.ModeHolder) holder;
            IndexCallback onItemClickListener = clickListener;
            d_2.d(onItemClickListener, "onItemClickListener");
            ItemCardBinding binding = modeHolder.binding;
            binding.setItem(item);
            binding.setPosition(modeHolder.e());
            binding.setClickListener(onItemClickListener);
            binding.f();
        } else if (holder instanceof NativeAdHolder.AdViewHolder) {
            NativeAdHolder.AdViewHolder adViewHolder = (NativeAdHolder.AdViewHolder) holder;
            boolean loaded = adLoaded;
            NativeAdView UnifiedAdView = adView;
            // The ad row stays empty until the loaded flag and the ad view are both set. It is not
            // refreshed when they change.
            if (loaded && UnifiedAdView != null) {
                CardBinding binding = adViewHolder.binding;
                // A view can have only one parent, and clearing first keeps a rebound container
                // from ever holding two ad views.
                binding.container.removeAllViews();
                binding.container.addView(UnifiedAdView);
            }
        }
    }

    @Override
    public NativeAdHolder e(ViewGroup parent, int viewType) {
        NativeAdHolder holder;
        d_2.d(parent, "parent");
        switch (viewType) {
            // View types are layout resource ids, matching c(). Any unknown type falls back to the
            // item layout.
            case R.layout.item_layout_native_banner:
                View view = LayoutInflater.from(context).inflate(R.layout.item_layout_native_banner_container, parent, false);
                RelativeLayout ad_container = (RelativeLayout) view.findViewById(R.id.ad_container);
                // This check makes a layout missing ad_container fail here, naming the resource,
                // instead of failing later at use.
                if (ad_container == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(view.getResources().getResourceName(R.id.ad_container)));
                }
                CardBinding adBinding = new CardBinding((MaterialCardView) view, ad_container);

                d_2.c(adBinding, "inflate(LayoutInflater.from(\n                    context), parent, false)");
                holder = new NativeAdHolder.AdViewHolder(adBinding);
                break;
            case R.layout.item_layout_modes:
                ItemCardBinding modesBinding = (ItemCardBinding) ViewDataBinding.h(LayoutInflater.from(context),
                        R.layout.item_layout_modes, parent, false, null);
                d_2.c(modesBinding, "inflate(LayoutInflater.from(\n                    context), parent, false)");
                holder = new NativeAdHolder.ModeHolder(modesBinding);
                break;
            default:
                ItemCardBinding defaultBinding = (ItemCardBinding) ViewDataBinding.h(LayoutInflater.from(context),
                        R.layout.item_layout_modes, parent, false, null);
                d_2.c(defaultBinding, "inflate(LayoutInflater.from(\n                context), parent, false)");
                holder = new NativeAdHolder.ModeHolder(defaultBinding);
                break;

        }
        return holder;
    }

    @Override
    public int a() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int c(int position) {
        // The native ad banner takes the fourth row when the check passes
        if (InterstitialActivity.isNetworkAvailable(context) && position == 3) {
            // The count is not raised for the ad, so the item at index 3 is hidden behind the ad
            // row. The network is checked on each call, so row 3 can change type between layouts.
            return R.layout.item_layout_native_banner;
        }
        return R.layout.item_layout_modes;
    }
    /**
     * Base holder. Each subclass keeps its own typed binding so binding can pick the branch with
     * instanceof.
     */
    public static class NativeAdHolder extends RecyclerView.a0 {
        public NativeAdHolder(d.b0.a binding) {
            super(binding.a());
            d_2.d(binding, "binding");
        }

        public static final class ModeHolder extends NativeAdHolder {
            public final ItemCardBinding binding;

            public ModeHolder(ItemCardBinding bindingModesView) {
                super(bindingModesView);
                d_2.d(bindingModesView, "bindingModesView");
                this.binding = bindingModesView;
            }
        }
        public static final class AdViewHolder extends NativeAdHolder {
            public final CardBinding binding;

            public AdViewHolder(CardBinding bindingAdView) {
                super(bindingAdView);
                d_2.d(bindingAdView, "bindingAdView");
                this.binding = bindingAdView;
            }
        }
    }
}
