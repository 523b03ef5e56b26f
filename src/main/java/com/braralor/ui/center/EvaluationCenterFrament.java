/*
 * A BaseFragment subclass that declares no members of its own.
 */
package com.braralor.ui.center;

import com.braralor.fragments.BaseFragment;

public class EvaluationCenterFrament extends BaseFragment {

}
