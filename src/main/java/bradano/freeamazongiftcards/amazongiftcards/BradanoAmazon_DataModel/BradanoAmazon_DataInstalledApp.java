/*
 * Holds one app entry's id, name and package name as strings, the same three values as the id,
 * app_name and package columns of the applist table that the database helper creates.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel;

public class BradanoAmazon_DataInstalledApp {
    String ID;
    String APP_NAME;

    String PACKAGE;

    public BradanoAmazon_DataInstalledApp() {
    }

    public BradanoAmazon_DataInstalledApp(String ID, String name, String packageName) {
        this.ID = ID;
        this.APP_NAME = name;
        this.PACKAGE = packageName;

    }

    /**
     * Leaves ID null until setID is called.
     */
    public BradanoAmazon_DataInstalledApp(String name, String packageName) {
        this.APP_NAME = name;
        this.PACKAGE = packageName;

    }



    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return APP_NAME;
    }

    public void setName(String name) {
        this.APP_NAME = name;
    }

    public String getPackage() {
        return PACKAGE;
    }

    public void setPackage(String packageName) {
        this.PACKAGE = packageName;
    }
}
