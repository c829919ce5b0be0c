package com.iot.glb.bean;

import java.util.List;

/**
 * A loan's detail with the buttons of the actions offered on it.
 */
public class MineLoanDetailOperateBean {
    private String remark;
    private String description;
    private List<OperateBtnBean> button;

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

    public List<OperateBtnBean> getButton() {
        return button;
    }

    public static class OperateBtnBean {
        private String name;
        private String tag;
        private String url;

        public String getName() {
            return name;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }
    }
}
