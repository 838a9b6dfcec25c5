package lorveza;

/**
 * Hindi twin of FirCall: opens SubmittedFirData_Hindi.
 */
public class FirCall_Hindi extends FirCall {
}
