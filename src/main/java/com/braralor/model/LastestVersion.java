package com.braralor.model;

/**
 * Reply of QueryLatestAppVersion: {"item": {...}}. item is null when no version is published.
 */
public class LastestVersion {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    /**
     * The newest parent app: its version name ("x.y.z", compared with Utils.isShouldUpdate), the
     * apk download url, the release note, and updateType (1 = forced update).
     */
    public static class ItemBean {
        private String latestVersion;
        private String downloadUrl;
        private String releaseNote;
        private int updateType;

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getReleaseNote() {
            return releaseNote;
        }

        public int getUpdateType() {
            return updateType;
        }
    }
}
