package lorveza;

/**
 * Hindi twin of SummaryCall: opens SubmittedSummaryData_Hindi.
 */
public class SummaryCall_Hindi extends SummaryCall {
}
