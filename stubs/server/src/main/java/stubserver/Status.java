// Stand-in for the app's backend (stubs/server): the voucher-status ids. Each constant is named after
// the string resource that holds the same value in the app's res/values/strings.xml.
package stubserver;

final class Status {
    static final String UnauditedId = "c41d8844-e577-455f-b398-dea2ddaf3ae7";
    static final String auditingId = "7e6ca9c9-1e99-4bf2-85c4-0c3eb8d7fd01";
    static final String completeExamineId = "f2a7641e-01cb-47e7-8c67-f109c3395a99";
    static final String noPassId = "b74a13d4-adba-4ba8-877a-7f7ed80d8551";
    static final String waitReadId = "1638fbc7-2a02-49d4-9ac0-36dd413914dd";
    static final String waitSubmitId = "f7487e31-b51b-4213-923f-d548d6f252d6";
    static final String AllStatusId = "264e98dd-362f-43da-8f09-3dd6e6a74f76";
    static final String completeId = "0f8051cb-5357-4ae3-bf0e-e8e51e541278";
    static final String waitInId = "b52d44ea-226f-407a-9146-6a5080d4ad4f";
    static final String waitOutId = "8d4cd5fe-7208-482f-9817-c80356cf8b3f";
    static final String zeroInId = "0ab51f07-fbd7-480d-a150-c09d119e1a15";
    static final String someInId = "a019de27-dd25-4f3b-860b-f0b208f0ba9e";
    static final String allInId = "a9b67f8a-ca80-40ff-9575-9e1df6480b52";
    static final String zeroOutId = "6957a197-6c15-4577-b28b-99c32ea1be0e";
    static final String someOutId = "cf0b64e2-b1f4-403a-b2dc-54e1bb3afbcd";
    static final String allOutId = "07f628b2-4c7e-4c1c-8b31-39c58335644d";
    static final String hasBusinessStatus = "364ef428-db45-424d-b05b-43d9a46ad6f9";
    static final String hasNoBusinessStatus = "2cccb6f7-afb8-423c-8d79-f8fc325697de";

    private Status() {
    }
}
