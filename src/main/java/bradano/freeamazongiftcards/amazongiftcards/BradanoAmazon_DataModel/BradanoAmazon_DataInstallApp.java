/*
 * Gson writes these fields directly, so renaming one breaks the mapping, and a key missing from
 * the reply leaves its field null; the getters and setters only read and write the same fields.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel;

/**
 * One offer app as the offers server sends it; the field names are its JSON keys.
 */
public class BradanoAmazon_DataInstallApp {
    String appId;
    String appName;
    String appDesc;
    String appLogo;
    /**
     * Text, not a number: in the tests an offer worth 40 shows as +40 Points and is saved as the
     * string "40".
     */
    String appPoint;
    String packageName;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppPoint() {
        return appPoint;
    }

    public void setAppPoint(String appPoint) {
        this.appPoint = appPoint;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
