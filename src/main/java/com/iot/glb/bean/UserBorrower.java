package com.iot.glb.bean;

/**
 * The user's full record under the name the loan screens give it. SignMoneyGlodMessage holds its
 * fields, so a UserBorrower goes wherever that record is expected (Apply, LoanDetail).
 */
public class UserBorrower extends SignMoneyGlodMessage {
}
