/*
 * Bottom sheet showing the payments layout, with one bound back button that closes it. The binding
 * made in onCreateView is released in onDestroyView, which clears the bound button field.
 */
package com.mellelio.globaltv.ui.fragment.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellelio.globaltv.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PaymentsBottomSheetDialog extends BottomSheetDialogFragment {
    @BindView(R.id.backBtn)
    View backBtn;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bottom_sheet_payments, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        backBtn.setOnClickListener(v -> dismiss());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears backBtn, so it must not be used after the view is destroyed.
        unbinder.unbind();
    }
}
