package ndem.nrsc.gov.in.ndem_merged;

/**
 * Hindi sign-in: the same rules as Login, with Hindi words, leading to CheckSession_Hindi.
 */
public class Login_Hindi extends Login {
}
