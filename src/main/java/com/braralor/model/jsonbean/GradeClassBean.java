package com.braralor.model.jsonbean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A grade of a school with its classes; both levels are shown in the grade/class picker.
 */
public class GradeClassBean implements IPickerViewData {

    private String gradeName;
    private List<ChildrenBean> children;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * Text of the grade in the picker.
     */
    @Override
    public String getPickerViewText() {
        return gradeName;
    }

    /**
     * A class of the grade.
     */
    public static class ChildrenBean implements IPickerViewData {

        private String classId;
        private String className;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        /**
         * Text of the class in the picker (its name).
         */
        @Override
        public String getPickerViewText() {
            return className;
        }
    }
}
