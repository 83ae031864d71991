/*
 * Holds country filter data: an array of country ids plus twenty-six List<BDTO> fields, each with
 * its own getter and setter. Each BDTO pairs a country id and a country name with a count. No code
 * links the lists to countryIds or to each other, and every one starts as null until set. Both
 * this class and BDTO implement Serializable, so the whole structure can be serialized as long as
 * the List implementations assigned to the fields are serializable too.
 */
package com.zenlaza.entity;

import java.io.Serializable;
import java.util.List;

public class MatchCountryFilterEntity implements Serializable {

    /**
     * Has no access modifier, so classes in the same package can read or replace it directly
     * without the accessors.
     */
    int[] countryIds;

    /**
     * Returns the array itself, not a copy; writing into the returned array changes this object's
     * ids.
     */
    public int[] getCountryIds() {
        return countryIds;
    }

    /**
     * Stores the caller's array reference, so later changes the caller makes to that array show up
     * here.
     */
    public void setCountryIds(int[] countryIds) {
        this.countryIds = countryIds;
    }

    /**
     * Static nested and Serializable, so it can be created and serialized without an outer
     * instance; its int fields default to 0 and its name to null.
     */
    public static class BDTO implements Serializable {
        private int countryId;
        private String country;

        private int count;

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Each of these twenty-six lists is independent and starts as null; callers must handle both
     * null and empty.
     */
    private List<BDTO> A;
    private List<BDTO> B;
    private List<BDTO> C;
    private List<BDTO> D;
    private List<BDTO> E;

    private List<BDTO> F;
    private List<BDTO> G;
    private List<BDTO> H;
    private List<BDTO> I;
    private List<BDTO> J;

    private List<BDTO> K;
    private List<BDTO> L;
    private List<BDTO> M;
    private List<BDTO> N;
    private List<BDTO> O;

    private List<BDTO> P;
    private List<BDTO> Q;
    private List<BDTO> R;
    private List<BDTO> S;
    private List<BDTO> T;

    private List<BDTO> U;
    private List<BDTO> V;
    private List<BDTO> W;
    private List<BDTO> X;

    private List<BDTO> Y;
    private List<BDTO> Z;

    /**
     * Like every getter below it, returns the stored list reference, so adding or removing entries
     * through it changes this object's contents.
     */
    public List<BDTO> getA() {
        return A;
    }

    public void setA(List<BDTO> list) {
        A = list;
    }

    public List<BDTO> getB() {
        return B;
    }

    public void setB(List<BDTO> list) {
        B = list;
    }

    public List<BDTO> getC() {
        return C;
    }

    public void setC(List<BDTO> list) {
        C = list;
    }

    public List<BDTO> getD() {
        return D;
    }

    public void setD(List<BDTO> list) {
        D = list;
    }

    public List<BDTO> getE() {
        return E;
    }

    public void setE(List<BDTO> list) {
        E = list;
    }

    public List<BDTO> getF() {
        return F;
    }

    public void setF(List<BDTO> list) {
        F = list;
    }

    public List<BDTO> getG() {
        return G;
    }

    public void setG(List<BDTO> list) {
        G = list;
    }

    public List<BDTO> getH() {
        return H;
    }

    public void setH(List<BDTO> list) {
        H = list;
    }

    public List<BDTO> getI() {
        return I;
    }

    public void setI(List<BDTO> list) {
        I = list;
    }

    public List<BDTO> getJ() {
        return J;
    }

    public void setJ(List<BDTO> list) {
        J = list;
    }

    public List<BDTO> getK() {
        return K;
    }

    public void setK(List<BDTO> list) {
        K = list;
    }

    public List<BDTO> getL() {
        return L;
    }

    public void setL(List<BDTO> list) {
        L = list;
    }

    public List<BDTO> getM() {
        return M;
    }

    public void setM(List<BDTO> list) {
        M = list;
    }

    public List<BDTO> getN() {
        return N;
    }

    public void setN(List<BDTO> list) {
        N = list;
    }

    public List<BDTO> getO() {
        return O;
    }

    public void setO(List<BDTO> list) {
        O = list;
    }

    public List<BDTO> getP() {
        return P;
    }

    public void setP(List<BDTO> list) {
        P = list;
    }

    public List<BDTO> getQ() {
        return Q;
    }

    public void setQ(List<BDTO> list) {
        Q = list;
    }

    public List<BDTO> getR() {
        return R;
    }

    public void setR(List<BDTO> list) {
        R = list;
    }

    public List<BDTO> getS() {
        return S;
    }

    public void setS(List<BDTO> list) {
        S = list;
    }

    public List<BDTO> getT() {
        return T;
    }

    public void setT(List<BDTO> list) {
        T = list;
    }

    public List<BDTO> getU() {
        return U;
    }

    public void setU(List<BDTO> list) {
        U = list;
    }

    public List<BDTO> getV() {
        return V;
    }

    public void setV(List<BDTO> list) {
        V = list;
    }

    public List<BDTO> getW() {
        return W;
    }

    public void setW(List<BDTO> list) {
        W = list;
    }

    public List<BDTO> getX() {
        return X;
    }

    public void setX(List<BDTO> list) {
        X = list;
    }

    public List<BDTO> getY() {
        return Y;
    }

    public void setY(List<BDTO> list) {
        Y = list;
    }

    public List<BDTO> getZ() {
        return Z;
    }

    public void setZ(List<BDTO> list) {
        Z = list;
    }
}
