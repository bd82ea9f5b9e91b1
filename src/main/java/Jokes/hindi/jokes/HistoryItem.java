/*
 * Plain mutable record of one history row; HistoryAdapter reads title and imageUrl.
 */
package Jokes.hindi.jokes;

public class HistoryItem {

    public String title;
    public  String link;
    public String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
