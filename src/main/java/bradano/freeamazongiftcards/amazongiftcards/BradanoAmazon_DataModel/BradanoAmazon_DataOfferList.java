/*
 * Holds one drawable resource id for a card; the id is fixed at construction and has no setter.
 */
package bradano.freeamazongiftcards.amazongiftcards.BradanoAmazon_DataModel;

/**
 * One card of the main screen: the drawable resource id it shows.
 */
public class BradanoAmazon_DataOfferList {
    int imageId;

    public BradanoAmazon_DataOfferList(int imageId) {
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
