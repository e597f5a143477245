/*
 * Holds one gift card option's coin price and dollar label as strings, plus an int type.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel;

public class BradanoAmazon_SetDifferentDataGiftCard {

    int type;
    String coin;
    String dollar;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BradanoAmazon_SetDifferentDataGiftCard() {
    }

    /**
     * Leaves type at 0; the gift card adapter shows both strings as they are, so coin "500"
     * appears above a "Coins" line.
     */
    public BradanoAmazon_SetDifferentDataGiftCard(String coin, String dollar) {
        this.coin = coin;
        this.dollar =dollar;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getDollar() {
        return dollar;
    }

    public void setDollar(String dollar) {
        this.dollar = dollar;
    }
}
