/*
 * Validates text typed into numeric fields, returning Success or a Failure with a message to show.
 * Checks run in a fixed order, emptiness, then parsing, then zero and the bounds, so only the
 * first problem found is reported. SizeValidator and OffsetValidator are preset limits whose
 * validator is built anew on each call.
 */
package io.fentadex.editor.validator

sealed interface ValidateResult {
    data object Success : ValidateResult

    data class Failure(val message: String) : ValidateResult
}

/**
 * Checks that text is a whole number within the limits; an empty text passes only with allowEmpty.
 */
class IntValidator(
    private val allowEmpty: Boolean = false,
    private val allowZero: Boolean = true,
    private val minValue: Int? = null,
    private val maxValue: Int? = null,
) {
    fun validate(input: String): ValidateResult {
        if (input.isEmpty()) return if (allowEmpty) ValidateResult.Success else ValidateResult.Failure("Enter a number")
        // toIntOrNull rejects decimals, spaces and values beyond Int, so "1.5" and "3000000000"
        // both fail here.
        val value = input.toIntOrNull() ?: return ValidateResult.Failure("Not a whole number")
        return when {
            // Zero is checked before the bounds, so with allowZero false and minValue -5, input
            // "0" gets the zero message.
            !allowZero && value == 0 -> ValidateResult.Failure("Must not be 0")
            minValue != null && value < minValue -> ValidateResult.Failure("Must be $minValue or more")
            maxValue != null && value > maxValue -> ValidateResult.Failure("Must be $maxValue or less")
            else -> ValidateResult.Success
        }
    }
}

/**
 * Checks that text is a number within the limits; an empty text passes only with allowEmpty.
 */
class FloatValidator(
    private val allowEmpty: Boolean = false,
    private val minValue: Float? = null,
    private val maxValue: Float? = null,
) {
    fun validate(input: String): ValidateResult {
        if (input.isEmpty()) return if (allowEmpty) ValidateResult.Success else ValidateResult.Failure("Enter a number")
        // "Infinity" and "NaN" parse as Floats, so the finiteness check rejects them here as not a
        // number.
        val value = input.toFloatOrNull()?.takeIf { it.isFinite() } ?: return ValidateResult.Failure("Not a number")
        return when {
            minValue != null && value < minValue -> ValidateResult.Failure("Must be $minValue or more")
            maxValue != null && value > maxValue -> ValidateResult.Failure("Must be $maxValue or less")
            else -> ValidateResult.Success
        }
    }
}

class SizeValidator {
    /**
     * Sizes may be blank or any finite number from 0 up; "-1" fails and "" passes.
     */
    fun validate(input: String) = FloatValidator(allowEmpty = true, minValue = 0f).validate(input)
}

class OffsetValidator {
    /**
     * Offsets may be blank or any whole number, negative ones included.
     */
    fun validate(input: String) = IntValidator(allowEmpty = true).validate(input)
}
