/*
 * Dialog whose text and button depend on one flag kept in the arguments Bundle, so it is restored
 * when the fragment is recreated. onCreate reads the flag, onCreateView inflates and wires the
 * button, then onViewCreated runs initView, which needs both text views already found. The button
 * opens GoodSubconBuyActivity only when the flag is set and dismisses the dialog in every case.
 */
package com.braralor.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.utils.IntentUtil;

/**
 * Gift-event notice. On the first showing (isFirst) it announces the gifted VIP ("佳分宝")
 * membership and its button opens the VIP page; otherwise it only says the gift was already
 * received. The button closes the dialog either way.
 */
public class GivingEventDialog extends BaseDialogFragment {

    private static final String ARG_IS_FIRST = "isFirst";

    private boolean isFirst;
    private TextView tvContent;
    private TextView tvSubmit;

    public static GivingEventDialog newInstance(boolean isFirst) {
        GivingEventDialog dialog = new GivingEventDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FIRST, isFirst);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isFirst stays false, so the dialog shows the already-received text.
        if (getArguments() != null) {
            isFirst = getArguments().getBoolean(ARG_IS_FIRST);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_giving_event, container, false);
        tvContent = view.findViewById(R.id.tv_giving_content);
        tvSubmit = view.findViewById(R.id.tv_giving_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFirst) {
                    IntentUtil.startActivity(getActivity(), GoodSubconBuyActivity.class);
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        // Wrap mode off with a margin of 50; both are applied by BaseDialogFragment.
        setIsWithWrap(false);
        setMargin(50);
        // isFirst has been read in onCreate by now, so the texts match the flag given to
        // newInstance.
        if (isFirst) {
            tvContent.setText("恭喜您获得赠送的佳分宝会员权益，快去看看吧！");
            tvSubmit.setText("去查看");
        } else {
            tvContent.setText("您已领取过赠送的佳分宝会员权益。");
            tvSubmit.setText("知道了");
        }
    }
}
