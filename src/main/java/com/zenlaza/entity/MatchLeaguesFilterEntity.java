/*
 * Holds a league filter result as twenty-six lists of ADTO entries, kept in fields A through Z,
 * plus a separate int array of league ids. Each ADTO carries one league's id and name and two int
 * counters, hot and count. Every accessor reads or writes a field directly, with no checks,
 * copying or defaults, so unset lists and the id array stay null. The outer class and ADTO both
 * implement Serializable, so instances can pass through Java serialization.
 */
package com.zenlaza.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object succeeds only if each non-null list's runtime class is itself
 * serializable, because the fields are declared as the List interface; the ADTO entries already
 * implement Serializable.
 */
public class MatchLeaguesFilterEntity implements Serializable{

    /**
     * Each of the twenty-six list fields starts null and changes only through its own setter,
     * which stores the caller's list reference, so later changes to that list show through the
     * matching getter.
     */
    private List<ADTO> A;
    private List<ADTO> B;
    private List<ADTO> C;
    private List<ADTO> D;
    private List<ADTO> E;
    private List<ADTO> F;
    private List<ADTO> G;
    private List<ADTO> H;
    private List<ADTO> I;
    private List<ADTO> J;
    private List<ADTO> K;
    private List<ADTO> L;
    private List<ADTO> M;
    private List<ADTO> N;
    private List<ADTO> O;
    private List<ADTO> P;
    private List<ADTO> Q;
    private List<ADTO> R;
    private List<ADTO> S;
    private List<ADTO> T;
    private List<ADTO> U;
    private List<ADTO> V;
    private List<ADTO> W;
    private List<ADTO> X;
    private List<ADTO> Y;
    private List<ADTO> Z;

    /**
     * Returns the stored array itself rather than a copy, so writing into it changes this object;
     * it stays null until setLeagueIds or code in the same package assigns it.
     */
    public int[] getLeagueIds() {
        return leagueIds;
    }

    /**
     * Takes the same int[] type that MatchListParams.setLeagueIds accepts, so this array can be
     * passed there directly, where it is boxed into an Integer[].
     */
    public void setLeagueIds(int[] leagueIds) {
        this.leagueIds = leagueIds;
    }

    /**
     * Package-private, unlike the lists, so classes in com.zenlaza.entity can read or replace it
     * without the accessors.
     */
    int [] leagueIds;

    public List<ADTO> getA() {
        return A;
    }

    public void setA(List<ADTO> A) {
        this.A = A;
    }

    public List<ADTO> getB() {
        return B;
    }

    public void setB(List<ADTO> B) {
        this.B = B;
    }

    public List<ADTO> getC() {
        return C;
    }

    public void setC(List<ADTO> C) {
        this.C = C;
    }

    public List<ADTO> getD() {
        return D;
    }

    public void setD(List<ADTO> D) {
        this.D = D;
    }

    public List<ADTO> getE() {
        return E;
    }

    public void setE(List<ADTO> E) {
        this.E = E;
    }

    public List<ADTO> getF() {
        return F;
    }

    public void setF(List<ADTO> F) {
        this.F = F;
    }

    public List<ADTO> getG() {
        return G;
    }

    public void setG(List<ADTO> G) {
        this.G = G;
    }

    public List<ADTO> getH() {
        return H;
    }

    public void setH(List<ADTO> H) {
        this.H = H;
    }

    public List<ADTO> getI() {
        return I;
    }

    public void setI(List<ADTO> I) {
        this.I = I;
    }

    public List<ADTO> getJ() {
        return J;
    }

    public void setJ(List<ADTO> J) {
        this.J = J;
    }

    public List<ADTO> getK() {
        return K;
    }

    public void setK(List<ADTO> K) {
        this.K = K;
    }

    public List<ADTO> getL() {
        return L;
    }

    public void setL(List<ADTO> L) {
        this.L = L;
    }

    public List<ADTO> getM() {
        return M;
    }

    public void setM(List<ADTO> M) {
        this.M = M;
    }

    public List<ADTO> getN() {
        return N;
    }

    public void setN(List<ADTO> N) {
        this.N = N;
    }

    public List<ADTO> getO() {
        return O;
    }

    public void setO(List<ADTO> O) {
        this.O = O;
    }

    public List<ADTO> getP() {
        return P;
    }

    public void setP(List<ADTO> P) {
        this.P = P;
    }

    public List<ADTO> getQ() {
        return Q;
    }

    public void setQ(List<ADTO> Q) {
        this.Q = Q;
    }

    public List<ADTO> getR() {
        return R;
    }

    public void setR(List<ADTO> R) {
        this.R = R;
    }

    public List<ADTO> getS() {
        return S;
    }

    public void setS(List<ADTO> S) {
        this.S = S;
    }

    public List<ADTO> getT() {
        return T;
    }

    public void setT(List<ADTO> T) {
        this.T = T;
    }

    public List<ADTO> getU() {
        return U;
    }

    public void setU(List<ADTO> U) {
        this.U = U;
    }

    public List<ADTO> getV() {
        return V;
    }

    public void setV(List<ADTO> V) {
        this.V = V;
    }

    public List<ADTO> getW() {
        return W;
    }

    public void setW(List<ADTO> W) {
        this.W = W;
    }

    public List<ADTO> getX() {
        return X;
    }

    public void setX(List<ADTO> X) {
        this.X = X;
    }

    public List<ADTO> getY() {
        return Y;
    }

    public void setY(List<ADTO> Y) {
        this.Y = Y;
    }

    public List<ADTO> getZ() {
        return Z;
    }

    public void setZ(List<ADTO> Z) {
        this.Z = Z;
    }

    /**
     * Static nested, so entries can exist and be serialized without an enclosing
     * MatchLeaguesFilterEntity instance.
     */
    public static class ADTO implements Serializable{
       
        private int leagueId;
        private String leagueName;
        /**
         * hot and count are plain ints with no range check; if an entry's setters were never
         * called, hot, count and leagueId all read 0.
         */
        private int hot;
        private int count;

        public int getLeagueId() {
            return leagueId;
        }

        public void setLeagueId(int leagueId) {
            this.leagueId = leagueId;
        }

        public String getLeagueName() {
            return leagueName;
        }

        public void setLeagueName(String leagueName) {
            this.leagueName = leagueName;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
