package com.braralor.model.jsonbean;

/**
 * Membership of the user; memberInfo is null for non-members.
 */
public class MemberInfoInfoBean {

    private MemberInfoBean memberInfo;

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * endTime is a date-time text whose first 10 characters are the date.
     */
    public static class MemberInfoBean {

        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
