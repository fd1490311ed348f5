package gardania.technologies.uzmobile.model.api;

/**
 * The services section, of the same shape as the internet packages: its home row and its tabs.
 */
public class Service extends InternetPackage {
}
