/*
 * Read-only nested response: code and message at the top, then data holding a newinfo entry with
 * version_num, desc, upload_url and add_time. Reaching those takes getData().getNewinfo(), and
 * either step returns null when unset, so callers must check each level before reading
 * version_num.
 */
package com.bravalio.susong.modle;

public class VersionsModle {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private NewinfoBean newinfo;

        public NewinfoBean getNewinfo() {
            return newinfo;
        }

        public static class NewinfoBean {

            private int version_num;
            private String desc;
            private String upload_url;
            private int add_time;

            public int getVersion_num() {
                return version_num;
            }

            public String getDesc() {
                return desc;
            }

            public String getUpload_url() {
                return upload_url;
            }

            public int getAdd_time() {
                return add_time;
            }
        }
    }
}
