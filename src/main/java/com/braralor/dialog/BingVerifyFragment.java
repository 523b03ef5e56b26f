/*
 * Shows a confirmation dialog with a name, region, school and class passed in through newInstance
 * arguments. Tapping modify or confirm reports that view's id to the submit listener, if one is
 * set, and then dismisses the dialog.
 */
package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.R;

public class BingVerifyFragment extends BaseDialogFragment {

    /**
     * Fields stay package-visible because the binder in this package assigns them directly.
     */
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_region)
    TextView tvRegion;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.tv_Modify)
    TextView tvModify;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * These stay null when the fragment has no arguments, which leaves the text views empty.
     */
    private String name;
    private String region;
    private String school;
    private String strclass;

    /**
     * The framework re-creates the fragment with this no-argument constructor, which is why the
     * data travels in arguments.
     */
    public BingVerifyFragment() {
    }

    /**
     * Values go into the arguments Bundle so they survive re-creation; onCreate reads them back
     * under the same keys.
     */
    public static BingVerifyFragment newInstance(String name, String region, String school, String strclass) {
        BingVerifyFragment fragment = new BingVerifyFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("region", region);
        args.putString("school", school);
        args.putString("strclass", strclass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            name = getArguments().getString("name");
            region = getArguments().getString("region");
            school = getArguments().getString("school");
            strclass = getArguments().getString("strclass");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bing_verify, container, false);
        // Binding here is paired with the unbind in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    protected void initView() {
        // initView runs from onViewCreated, before onStart applies the window settings, so the
        // dialog gets a fixed width of 300 dp instead of wrapping its content.
        setIsWithWrap(false);
        setWidth(300);
        tvName.setText(name);
        tvRegion.setText(region);
        tvSchool.setText(school);
        tvClass.setText(strclass);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_Modify, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each button sends its own id with a null payload and then closes the dialog; the
            // listener is called before dismiss.
            case R.id.tv_Modify:
                if(mDialogSubmitListener!=null){
                    mDialogSubmitListener.onSubmitClick(R.id.tv_Modify, null);
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                if(mDialogSubmitListener!=null){
                    mDialogSubmitListener.onSubmitClick(R.id.tv_confirm, null);
                }
                dismiss();
                break;
        }
    }
}
