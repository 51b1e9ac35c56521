package com.cyneno.teach;

import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.CheckBankCard;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The plain rules the screens rest on: card numbers and reply status codes. */
public class RulesTest {

    @Test
    public void bankCardNumbersPassOnlyWithLengthAndLuhnCheckDigit() {
        assertEquals('3', CheckBankCard.getBankCardCheckCode("7992739871"));
        assertTrue(CheckBankCard.checkBankCard("6222021001115432228"));
        assertFalse(CheckBankCard.checkBankCard("6222021001115432224"));
        assertTrue(CheckBankCard.checkBankCard("622202100111541"));
        assertFalse(CheckBankCard.checkBankCard("62220210011154"));
        assertFalse(CheckBankCard.checkBankCard("62220210011154322280"));
        assertFalse(CheckBankCard.checkBankCard("6222a21001115432228"));
    }

    @Test
    public void onlyZeroAndTwoHundredCountAsSuccess() {
        assertTrue(SuccessUtils.isSuccess("200"));
        assertTrue(SuccessUtils.isSuccess("0"));
        assertTrue(SuccessUtils.isSuccess(200));
        assertFalse(SuccessUtils.isSuccess("500"));
        assertFalse(SuccessUtils.isSuccess(" 200"));
        assertFalse(SuccessUtils.isSuccess((String) null));
        assertFalse(SuccessUtils.isSuccess(-1));
    }
}
