package detector

/**
 * One decoded barcode; [rawValue] gives its text.
 */
class Barcode(val rawValue: String?)
