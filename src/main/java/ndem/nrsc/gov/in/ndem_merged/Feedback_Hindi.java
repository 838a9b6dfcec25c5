package ndem.nrsc.gov.in.ndem_merged;

/**
 * Hindi feedback screen: the same post as Feedback, with Hindi words.
 */
public class Feedback_Hindi extends Feedback {
}
