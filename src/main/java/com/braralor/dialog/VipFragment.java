/*
 * Builds a one-sentence membership notice from a project bean passed in the arguments. newInstance
 * stores the bean as a Parcelable, onCreate reads it back, onCreateView binds the text and the two
 * buttons, and initView assembles the sentence from the bean's name, type, subject and days.
 */
package com.braralor.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.model.StudyNewPassionBean;

/**
 * Popup for a VIP ("佳分宝") membership the school imported for the student (GetImportJfbPopup):
 * names the project, the subject for a per-subject membership (type "projectSubject"), and the
 * days it lasts. "Look now" (img_look_now) only reports its id to the listener, which decides
 * where to go and closes the dialog; the close icon just closes it.
 */
public class VipFragment extends BaseDialogFragment {

    /**
     * This argument key is shared by newInstance and onCreate.
     */
    private static final String ARG_PROJECT = "lastPublishedProject";
    private static final String TYPE_PROJECT_SUBJECT = "projectSubject";

    private StudyNewPassionBean.LastPublishedProjectBean mProject;
    private TextView tvContent;

    public static VipFragment newInstance(StudyNewPassionBean.LastPublishedProjectBean project) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        // putParcelable requires the bean to be Parcelable, so it is rebuilt from the Bundle
        // rather than shared by reference.
        args.putParcelable(ARG_PROJECT, project);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mProject = getArguments().getParcelable(ARG_PROJECT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_vip_fragment, container, false);
        tvContent = view.findViewById(R.id.tv_vip_content);
        // "Look now" does not dismiss; if no listener is set, the dialog stays open.
        view.findViewById(R.id.img_look_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.img_look_now, null);
                }
            }
        });
        view.findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setOutCancel(false);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setMargin(40);
        // Without a project, tvContent keeps whatever text the layout gives it.
        if (mProject == null) {
            return;
        }
        // Each optional part is appended only when non-empty, so missing data shortens the
        // sentence instead of leaving blanks.
        StringBuilder content = new StringBuilder("您已获得");
        if (!TextUtils.isEmpty(mProject.getProjectName())) {
            content.append("「").append(mProject.getProjectName()).append("」");
        }
        // The subject is added only for the per-subject type. With name "Midterm", type
        // projectSubject, subject "Math" and days "30", the result is
        // 您已获得「Midterm」Math佳分宝会员权益，有效期30天。 Any other type drops "Math".
        if (TYPE_PROJECT_SUBJECT.equals(mProject.getType()) && !TextUtils.isEmpty(mProject.getSubjectName())) {
            content.append(mProject.getSubjectName());
        }
        content.append("佳分宝会员权益");
        if (!TextUtils.isEmpty(mProject.getDays())) {
            content.append("，有效期").append(mProject.getDays()).append("天");
        }
        content.append("。");
        tvContent.setText(content);
    }
}
