package com.valtelin.client.app_id_photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.m_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.n_2;
import androidx.navigation.fragment.NavHostFragment;

import app.idphoto.callbacks.ActionClickListener;

import com.valtelin.client.app_id_photo.cn.R;
import com.google.android.material.appbar.MaterialToolbar;

import l2.h_2;
import util.RectMath;

/**
 * wrapper fragment for Settings fragment
 */
public class IPPreferenceWrapperFragment extends n_2 {

    public static final int ZERO = 0;
    public m_2 binding;

    /**
     * Only the toolbar is required. Its navigation click goes to ActionClickListener with this
     * fragment's nav controller.
     */
    @Override
    public final View I(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_i_p_preference_wrapper, viewGroup, false);
        int id = R.id.toolbar;
        MaterialToolbar materialToolbar = (MaterialToolbar) RectMath.findChildViewById(inflate, R.id.toolbar);
        if (materialToolbar != null) {
            this.binding = new m_2((CoordinatorLayout) inflate, materialToolbar, 5);
            final h_2 navController = NavHostFragment.j0(this);
            ((MaterialToolbar) this.binding.g).setNavigationOnClickListener(new ActionClickListener(navController, 1));
            return (CoordinatorLayout) this.binding.f;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public final void H(Bundle bundle) {
        super.H(bundle);
    }

    /**
     * Does nothing; all view setup is done in I.
     */
    @Override
    public final void V(View view, Bundle bundle) { }
}
