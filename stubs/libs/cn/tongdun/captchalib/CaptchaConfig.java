/*
 * Captcha window settings built by Builder; only app name, partner code and timeout are stored,
 * and the other setters ignore their argument.
 */
package cn.tongdun.captchalib;

// Stand-in for the Tongdun captcha SDK (not served): captcha window settings. Only kept.
public class CaptchaConfig {
    final String appName;
    final String partnerCode;
    final int timeOut;

    CaptchaConfig(String appName, String partnerCode, int timeOut) {
        this.appName = appName;
        this.partnerCode = partnerCode;
        this.timeOut = timeOut;
    }

    public static class Builder {
        private String appName;
        private String partnerCode;
        private int timeOut;

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder partnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
            return this;
        }

        public Builder tapToClose(boolean tapToClose) {
            return this;
        }

        public Builder openLog(boolean openLog) {
            return this;
        }

        public Builder timeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setLanguage(int language) {
            return this;
        }

        public Builder hideCompInfo(boolean hide) {
            return this;
        }

        public CaptchaConfig build() {
            return new CaptchaConfig(appName, partnerCode, timeOut);
        }
    }
}
