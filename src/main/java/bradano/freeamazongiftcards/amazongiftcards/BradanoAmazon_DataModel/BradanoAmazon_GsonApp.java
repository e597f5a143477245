/*
 * Gson fills both fields by their exact upper-case names, so a reply without them reads as STATUS
 * 0 and a null DATA.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel;

import java.util.List;

/**
 * The offers server's answer, {"STATUS":1,"DATA":[...]}, as Gson reads it.
 */
public class BradanoAmazon_GsonApp {
    int STATUS;
    List<BradanoAmazon_DataInstallApp> DATA;

    public int getSTATUS() {
        return STATUS;
    }

    public List<BradanoAmazon_DataInstallApp> getDATA() {
        return DATA;
    }
}
