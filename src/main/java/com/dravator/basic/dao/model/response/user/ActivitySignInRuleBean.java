/*
 * Holds the rules of a sign-in activity from the server: its id, its start and end times as
 * strings, share info, and a nested rule object. The rule object has three int settings, for the
 * continuous-sign award, the continuous-sign type and the cycle type. SceneBean, which holds only
 * a code, is nested here, but no field of this class refers to it.
 */
package com.dravator.basic.dao.model.response.user;

import com.dravator.basic.dao.model.others.ShareInfo;

/**
 * Server data "activity sign in rule bean"; field names are the JSON keys.
 */
public class ActivitySignInRuleBean {
    private String endTime;
    private String id;
    private ActivitySignInRuleBean.RuleInfoBean ruleInfo;
    private ShareInfo shareInfo;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public ActivitySignInRuleBean.RuleInfoBean getRuleInfo() {
        return ruleInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public static class RuleInfoBean {
        private int continueSignAward;
        private int continueSignType;
        private int signCycleType;

        public int getContinueSignAward() {
            return continueSignAward;
        }

        public int getContinueSignType() {
            return continueSignType;
        }

        public int getSignCycleType() {
            return signCycleType;
        }
    }

    public static class SceneBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
