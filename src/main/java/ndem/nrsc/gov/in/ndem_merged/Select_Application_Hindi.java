package ndem.nrsc.gov.in.ndem_merged;

/**
 * Hindi home screen: the parts of the app open in their Hindi twins.
 */
public class Select_Application_Hindi extends Select_Application {
}
