package app.zalletix.shop.model.javabean;

/**
 * The logged-in customer with the guide (business and store) that serves it.
 */
public class CustomerBean {
    private String customerId;
    private String isShareTips;
    private GuideBean guideBean;

    public String getCustomerId() {
        return customerId;
    }

    public String getIsShareTips() {
        return isShareTips;
    }

    public GuideBean getGuideBean() {
        return guideBean;
    }

    /** The business and store of the customer's guide. */
    public static class GuideBean {
        private String businessId;
        private String businessName;
        private String storeId;

        public String getBusinessId() {
            return businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getStoreId() {
            return storeId;
        }
    }
}
