package de.cyreno.android.api.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

import java8.util.Objects;

/**
 * Defines API fields for soccer cards
 */

@SuppressWarnings("unused")
public class SoccerCard implements Serializable {
    /**
     * Fixed serial version; changing the field layout without changing this can break reading
     * previously serialized cards.
     */
    private static final long serialVersionUID = 1L;

    /**
     * CARD_TYPE_YELLOW and CARD_YELLOW share the value "Yellow", so comparing a string to one
     * constant also matches the other; check card_type and card against their own constant set.
     */
    public static final String CARD_TYPE_YELLOW = "Yellow";
    public static final String CARD_TYPE_YELLOW_RED = "SecondYellow";
    public static final String CARD_TYPE_RED = "StraightRed";

    public static final String CARD_YELLOW = "Yellow";
    public static final String CARD_RED = "Red";

    /**
     * Period is mapped to and from JSON by SoccerGame's custom serializer and deserializer rather
     * than Jackson's default enum handling, so both annotations must stay paired.
     */
    @JsonProperty
    @JsonDeserialize(using = SoccerGame.GamePeriodDeserializer.class)
    @JsonSerialize(using = SoccerGame.GamePeriodSerializer.class)
    private SoccerGame.Period period;

    @JsonProperty
    private String card_type;

    @JsonProperty
    private String player;

    @JsonProperty
    private String reason;

    @JsonProperty
    private String time;

    @JsonProperty
    private String card;

    /**
     * @return Game section in which the card was received.
     * @see SoccerGame.Period for possible values.
     */
    public SoccerGame.Period getPeriod() {
        return period;
    }

    /**
     * @return Type of card that was given.
     * @see SoccerCard.CARD_TYPE_* for possible return-values.
     */
    public String getCardType() {
        return card_type;
    }

    /**
     * @return The player who received the card.
     */
    public String getPlayer() {
        return player;
    }

    /**
     * @return The reason why this card was given.
     */
    public String getReason() {
        return reason;
    }

    /**
     * @return Time when the card was given.
     */
    public String getTime() {
        return time;
    }

    /**
     * @return Color of card that was received.
     * @see SoccerCard.CARD_* for possible return-values.
     */
    public String getCard() {
        return card;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || SoccerCard.class != o.getClass()) return false;
        SoccerCard that = (SoccerCard) o;
        // Period is compared with ==, which is reference equality; it is compared the same way
        // whatever type SoccerGame.Period is. Every field takes part in equality, so two cards
        // differing only in reason are distinct.
        return getPeriod() == that.getPeriod() &&
                Objects.equals(card_type, that.card_type) &&
                Objects.equals(getPlayer(), that.getPlayer()) &&
                Objects.equals(getReason(), that.getReason()) &&
                Objects.equals(getTime(), that.getTime()) &&
                Objects.equals(getCard(), that.getCard());
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, keeping the two consistent.
        return Objects.hash(getPeriod(), card_type, getPlayer(), getReason(), getTime(), getCard());
    }
}
