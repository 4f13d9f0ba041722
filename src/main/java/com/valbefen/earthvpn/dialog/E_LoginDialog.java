package com.valbefen.earthvpn.dialog;

/** Login: what its caller does with the carrier it is given. */
public class E_LoginDialog {
    public interface LoginListener {
        void setLoginParams(String carrierUrl, String carrierId);

        void loginUser();
    }
}
