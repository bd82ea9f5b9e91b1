/*
 * Serializable holder of one joke's text; text stays null until set.
 */
package Jokes.hindi.jokes;

import java.io.Serializable;

public class Joke implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }


}
