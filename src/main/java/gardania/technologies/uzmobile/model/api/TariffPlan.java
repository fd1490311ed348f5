package gardania.technologies.uzmobile.model.api;

/**
 * The tariff plans section, of the same shape as the USSD codes: its home row and its cards.
 */
public class TariffPlan extends USSDCode {
}
